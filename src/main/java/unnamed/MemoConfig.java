/*
 * A single instance is created lazily on first use. save writes all five values at once, each
 * under a key that matches its parameter name, and each getter reads one back with an empty string
 * when it was never saved.
 */
package unnamed;

/**
 * Stores five memo strings in MainPreferenceStore under fixed keys.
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
	 * The keys written here must stay the same as the ones the getters read, or the getters fall
	 * back to empty strings.
	 */
	public void save(String aboveTwoMemo,
			String aboveFiveMemo,
			String schoolMemo,
			String subwayMemo,
			String helpCenterUrl)
	{
		MainPreferenceStore.getInstance().putString("aboveTwoMemo", aboveTwoMemo);
		MainPreferenceStore.getInstance().putString("aboveFiveMemo", aboveFiveMemo);
		MainPreferenceStore.getInstance().putString("schoolMemo", schoolMemo);
		MainPreferenceStore.getInstance().putString("subwayMemo", subwayMemo);
		MainPreferenceStore.getInstance().putString("helpCenterUrl", helpCenterUrl);
		
	}
	
	public String getAboveTwoMemo()
	{
		return MainPreferenceStore.getInstance().getString("aboveTwoMemo", "");
	}
	
	public String getAboveFiveMemo()
	{
		return MainPreferenceStore.getInstance().getString("aboveFiveMemo", "");
	}
	
	public String getSchoolMemo()
	{
		return MainPreferenceStore.getInstance().getString("schoolMemo", "");
	}
	
	public String getSubwayMemo()
	{
		return MainPreferenceStore.getInstance().getString("subwayMemo", "");
	}
	
	public String getHelpCenterUrl()
	{
		return MainPreferenceStore.getInstance().getString("helpCenterUrl", "");
	}
}
