/*
 * Stores a course introduction: its own ID, the owning course ID, a video URL and five text slots
 * (CONTENT and CONTENT1 to CONTENT4). Every member is a plain string getter or setter with no
 * defaults, so unset slots return null.
 */
package custom.base.entity.course;

import java.io.Serializable;

/**
 * 课程介绍业务实体
 * */
public class CourseIntro implements Serializable {
	/**
	 * Fixed stream version; changing it stops older serialized instances from loading.
	 */
	private static final long serialVersionUID = -1755048202566733327L;
	
	private String COURSEID;
	private String CONTENT;
	private String CONTENT2;
	private String CONTENT1;
	private String CONTENT4;
	private String CONTENT3;
	private String COURSEINTRODUCE_ID;
	private String videoUrl;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCOURSEINTRODUCE_ID() {
		return COURSEINTRODUCE_ID;
	}
	/**
	 * Parameter and field differ only in case, so the unqualified assignment writes the field; the
	 * other upper-case setters follow the same pattern.
	 */
	public void setCOURSEINTRODUCE_ID(String cOURSEINTRODUCE_ID) {
		COURSEINTRODUCE_ID = cOURSEINTRODUCE_ID;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getCOURSEID() {
		return COURSEID;
	}
	public void setCOURSEID(String cOURSEID) {
		COURSEID = cOURSEID;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getCONTENT2() {
		return CONTENT2;
	}
	public void setCONTENT2(String cONTENT2) {
		CONTENT2 = cONTENT2;
	}
	public String getCONTENT1() {
		return CONTENT1;
	}
	public void setCONTENT1(String cONTENT1) {
		CONTENT1 = cONTENT1;
	}
	public String getCONTENT4() {
		return CONTENT4;
	}
	public void setCONTENT4(String cONTENT4) {
		CONTENT4 = cONTENT4;
	}
	public String getCONTENT3() {
		return CONTENT3;
	}
	public void setCONTENT3(String cONTENT3) {
		CONTENT3 = cONTENT3;
	}
	
}
