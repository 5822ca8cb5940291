/*
 * Describes one row of a user's course list as plain string properties: course, class-time,
 * study-time, subject, grade and user identifiers, start and end date and time, price, count, sale
 * state, popularity and video data. Accessors only read or write their field, with no parsing,
 * defaults or checks, so every value starts null and numeric-looking ones such as MONEY, NUM and
 * hotValue must be converted by the caller.
 */
package custom.base.entity.course;

import java.io.Serializable;

/**
 * 我的课程列表项业务实体
 * */
public class MyCourseItem implements Serializable {
	/**
	 * Fixed stream version; changing it stops previously serialized items from loading.
	 */
	private static final long serialVersionUID = 2328178020388985935L;
	
	private String CLASSTIMEID;
	private String COURSECODE;
	/**
	 * Dates and times are separate strings (STARTDATE with STARTTIME, ENDDATE with ENDTIME); a
	 * full start or end needs both.
	 */
	private String ENDDATE;
	private String cover;
	private String STARTTIME;
	private String videoUrl;
	private String SKU;
	private String live;
	private String COURSEMANGER_ID;
	/**
	 * Kept as text; this class gives it no fixed set of values.
	 */
	private String SALEOUT;
	private String USER_ID;
	private String hotValue;
	private String STUDYTIMEID;
	private String STARTDATE;
	/**
	 * Held as a string, so comparison or arithmetic needs parsing first, e.g. "9.90" and "9.9" are
	 * different strings.
	 */
	private String MONEY;
	private String ENDTIME;
	private String SUBJECTID;
	private String videoType;
	private String NUM;
	private String GRADEID;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getMONEY() {
		return MONEY;
	}
	/**
	 * Parameter and field differ only in case, so the bare assignment writes the field; the other
	 * upper-case setters follow the same pattern.
	 */
	public void setMONEY(String mONEY) {
		MONEY = mONEY;
	}
	public String getSTUDYTIMEID() {
		return STUDYTIMEID;
	}
	public void setSTUDYTIMEID(String sTUDYTIMEID) {
		STUDYTIMEID = sTUDYTIMEID;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public String getSUBJECTID() {
		return SUBJECTID;
	}
	public void setSUBJECTID(String sUBJECTID) {
		SUBJECTID = sUBJECTID;
	}
	public String getVideoType() {
		return videoType;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getGRADEID() {
		return GRADEID;
	}
	public void setGRADEID(String gRADEID) {
		GRADEID = gRADEID;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getHotValue() {
		return hotValue;
	}
	public void setHotValue(String hotValue) {
		this.hotValue = hotValue;
	}
	public String getCLASSTIMEID() {
		return CLASSTIMEID;
	}
	public void setCLASSTIMEID(String cLASSTIMEID) {
		CLASSTIMEID = cLASSTIMEID;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public void setENDDATE(String eNDDATE) {
		ENDDATE = eNDDATE;
	}
	public String getCOURSECODE() {
		return COURSECODE;
	}
	public void setCOURSECODE(String cOURSECODE) {
		COURSECODE = cOURSECODE;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getSTARTTIME() {
		return STARTTIME;
	}
	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getSALEOUT() {
		return SALEOUT;
	}
	public void setSALEOUT(String sALEOUT) {
		SALEOUT = sALEOUT;
	}
	public String getSKU() {
		return SKU;
	}
	public void setSKU(String sKU) {
		SKU = sKU;
	}
	public String getLive() {
		return live;
	}
	public void setLive(String live) {
		this.live = live;
	}
	public String getCOURSEMANGER_ID() {
		return COURSEMANGER_ID;
	}
	public void setCOURSEMANGER_ID(String cOURSEMANGER_ID) {
		COURSEMANGER_ID = cOURSEMANGER_ID;
	}

}
