package unnamed;

/**
 * Stores five memo strings in PreferenceStore3 under fixed keys.
 */
public class MemoConfig
{
	private static MemoConfig instance = null;

	private MemoConfig()
	{
	}

	public static MemoConfig getInstance()
	{
		if (instance == null)
		{
			instance = new MemoConfig();
		}
		return instance;
	}
	
	/**
	 * Writes all five keys in one call. Each key must match the one its getter reads.
	 */
	public void save(String aboveTwoMemo,
			String aboveFiveMemo,
			String schoolMemo,
			String subwayMemo,
			String helpCenterUrl)
	{
		PreferenceStore3.getInstance().putString("aboveTwoMemo", aboveTwoMemo);
		PreferenceStore3.getInstance().putString("aboveFiveMemo", aboveFiveMemo);
		PreferenceStore3.getInstance().putString("schoolMemo", schoolMemo);
		PreferenceStore3.getInstance().putString("subwayMemo", subwayMemo);
		PreferenceStore3.getInstance().putString("helpCenterUrl", helpCenterUrl);
		
	}
	
	/**
	 * Returns an empty string, never null, when the key was never saved.
	 */
	public String getAboveTwoMemo()
	{
		return PreferenceStore3.getInstance().getString("aboveTwoMemo", "");
	}
	
	public String getAboveFiveMemo()
	{
		return PreferenceStore3.getInstance().getString("aboveFiveMemo", "");
	}
	
	public String getSchoolMemo()
	{
		return PreferenceStore3.getInstance().getString("schoolMemo", "");
	}
	
	public String getSubwayMemo()
	{
		return PreferenceStore3.getInstance().getString("subwayMemo", "");
	}
	
	public String getHelpCenterUrl()
	{
		return PreferenceStore3.getInstance().getString("helpCenterUrl", "");
	}
}
