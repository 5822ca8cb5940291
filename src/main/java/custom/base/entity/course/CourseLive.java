/*
 * Describes one live class session as plain string properties: identifiers, title, schedule,
 * status, recorded video data, attendance count, and teacher and class names. The accessors only
 * read or write their field; nothing is parsed, defaulted or validated, so STATUS and the date and
 * time fields accept any text and start as null.
 */
package custom.base.entity.course;

import java.io.Serializable;

/**
 * 直播课程实体业务
 * */
public class CourseLive implements Serializable {
	/**
	 * Fixed stream version; a change breaks loading of instances serialized before it.
	 */
	private static final long serialVersionUID = 4735222511787637701L;

	private String COURSEMANGERMX_ID;
	/**
	 * Same field name as the course ID in Course and MyCourseItem.
	 */
	private String COURSEMANGER_ID;
	private String CLASSROOMID;
	private String TITLE;
	/**
	 * Start and end are split into date and time strings (CLASSDATE with CLASSTIME, CLASSENDDATE
	 * with CLASSENDTIME), so a full moment needs both parts joined by the caller.
	 */
	private String CLASSTIME;
	private String STATUS;
	/**
	 * Recorded-video fields are independent of the live schedule; nothing here ties vodurl or
	 * vodcoverurl to STATUS.
	 */
	private String vodFieldId;
	private String vodurl;
	private String vodcoverurl;
	private String CLASSENDTIME;
	private String CLASSDATE;
	private String CLASSENDDATE;
	/**
	 * Accessors are getcCount and setcCount with a lower-case c, keeping the field's own first
	 * letter.
	 */
	private String cCount;
	private String COURSECODE;
	private String teacherName;
	private String ClassChName;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCOURSEMANGERMX_ID() {
		return COURSEMANGERMX_ID;
	}
	public void setCOURSEMANGERMX_ID(String cOURSEMANGERMX_ID) {
		COURSEMANGERMX_ID = cOURSEMANGERMX_ID;
	}
	public String getCOURSEMANGER_ID() {
		return COURSEMANGER_ID;
	}
	public void setCOURSEMANGER_ID(String cOURSEMANGER_ID) {
		COURSEMANGER_ID = cOURSEMANGER_ID;
	}
	public String getCLASSROOMID() {
		return CLASSROOMID;
	}
	public void setCLASSROOMID(String cLASSROOMID) {
		CLASSROOMID = cLASSROOMID;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getCLASSTIME() {
		return CLASSTIME;
	}
	public void setCLASSTIME(String cLASSTIME) {
		CLASSTIME = cLASSTIME;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getVodFieldId() {
		return vodFieldId;
	}	
	public void setVodFieldId(String vodFieldId) {
		this.vodFieldId = vodFieldId;
	}
	public String getVodurl() {
		return vodurl;
	}
	public void setVodurl(String vodurl) {
		this.vodurl = vodurl;
	}
	public String getVodcoverurl() {
		return vodcoverurl;
	}
	public void setVodcoverurl(String vodcoverurl) {
		this.vodcoverurl = vodcoverurl;
	}
	public String getCLASSENDTIME() {
		return CLASSENDTIME;
	}
	public void setCLASSENDTIME(String cLASSENDTIME) {
		CLASSENDTIME = cLASSENDTIME;
	}
	public String getCLASSDATE() {
		return CLASSDATE;
	}
	public void setCLASSDATE(String cLASSDATE) {
		CLASSDATE = cLASSDATE;
	}
	public String getCLASSENDDATE() {
		return CLASSENDDATE;
	}
	public void setCLASSENDDATE(String cLASSENDDATE) {
		CLASSENDDATE = cLASSENDDATE;
	}
	public String getcCount() {
		return cCount;
	}
	public void setcCount(String cCount) {
		this.cCount = cCount;
	}
	public String getCOURSECODE() {
		return COURSECODE;
	}
	public void setCOURSECODE(String cOURSECODE) {
		COURSECODE = cOURSECODE;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getClassChName() {
		return ClassChName;
	}
	public void setClassChName(String classChName) {
		this.ClassChName = classChName;
	}
	
	
}
