/*
 * Carries system configuration: a list of ForceSide color entries, a string-to-string title map, a
 * play code and a security level, exposed through getters and setters.
 */
package application.model;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 系统配置 
 */
public class MppConfig {

	private LinkedList<ForceSide> ForceSide_Color;//平台颜色配置		
	private Map<String, String> Exercise_Title;   //头部显示的标题
	private String playCode;   //eMPP code
	private String secLevel;   //涉密等级

	/**
	 * Both collections start empty and the getters return the live objects, so callers fill them
	 * in place, while the setters swap in the caller's own collection.
	 */
	public MppConfig() {
		ForceSide_Color = new LinkedList<ForceSide>();
		Exercise_Title = new HashMap<String, String>();
	}

	public LinkedList<ForceSide> getForceSide_Color() {
		return ForceSide_Color;
	}

	public void setForceSide_Color(LinkedList<ForceSide> forceSide_Color) {
		ForceSide_Color = forceSide_Color;
	}

	public Map<String, String> getExercise_Title() {
		return Exercise_Title;
	}

	public void setExercise_Title(Map<String, String> exercise_Title) {
		Exercise_Title = exercise_Title;
	}

	public String getPlayCode() {
		return playCode;
	}

	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}

	public String getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(String secLevel) {
		this.secLevel = secLevel;
	}

	public void clear() {

	}
}
