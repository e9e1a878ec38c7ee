/*
 * Keeps the app-wide build stage in one static field and answers whether it is production, beta or
 * debug by comparing the stored stage's number with the number of the stage asked about.
 */
package com.garvimex.lovehouse.constants;

public class IWBuildConfig {

	public static String DEBUG_NAME = "DEBUG";
	public static String DEV_NAME = "DEV";
	public static String BETA_NAME = "BETA";
	public static String PRODUCTION_NAME = "PRODUCTION";

	public enum BuildVersion {

		DEBUG(0), DEV(1), BETA(2), PRODUCTION(3);

		private int versionNum;

		BuildVersion(int versionNum) {
			this.versionNum = versionNum;
		}

		public int getVersionType() {
			return versionNum;
		}

		public boolean isVersionType(int num) {
			return versionNum == num;
		}
	}

	/**
	 * Starts as DEV, so isProduction, isBeta and isDebug all return false until setBuildVersion
	 * picks another stage.
	 */
	private static BuildVersion currentVersion = BuildVersion.DEV;

	public static boolean isProduction() {
		return currentVersion.isVersionType(BuildVersion.PRODUCTION.getVersionType());
	}

	public static boolean isBeta() {
		return currentVersion.isVersionType(BuildVersion.BETA.getVersionType());
	}
	
	public static boolean isDebug() {
		return currentVersion.isVersionType(BuildVersion.DEBUG.getVersionType());
	}

	public static void setBuildVersion(BuildVersion version) {
		currentVersion = version;
	}

	public static BuildVersion getBuildVersion() {
		return currentVersion;
	}
}
