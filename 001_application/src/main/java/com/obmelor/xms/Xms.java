package com.obmelor.xms;

import application.model.ConfigParser;

/**
 * The values message templates insert for the running seat: scenario name, classification, side
 * and user.
 */
public class Xms {

	/** The scenario name is the play code (PLAY_CODE in config_zcqkbg.xml). */
	public static String getScenarioName() {
		// Each call asks ConfigParser again; nothing is cached here.
		return ConfigParser.getMppconfig().getPlayCode();
	}

	/** The security level (涉密等级) of the scenario. */
	public static String getClassification() {
		return ConfigParser.getMppconfig().getSecLevel();
	}

	public static String getSideName() {
		return ConfigParser.getSideName();
	}

	/** The logged-in whip (seat). */
	public static String getUserName() {
		return ConfigParser.getWhip();
	}
}
