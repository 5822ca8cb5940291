/*
 * Collects the detail view of one course: teacher and course text, pricing, schedule strings,
 * video data, an item list and an embedded introduction. Two getters do more than read a field:
 * getPgIntrod creates and keeps an empty CourseIntro when none was set, and getCount derives its
 * result from the item list instead of the count field. The other accessors just read or write
 * their field with no parsing or defaults, so price and date values stay text.
 */
package custom.base.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程明细业务实体
 * */
public class CourseDetail implements Serializable {
	/**
	 * Fixed stream version; instances serialized under another value fail to deserialize.
	 */
	private static final long serialVersionUID = 609777422344397608L;
	
	private CourseIntro pgIntrod;
	/**
	 * Written by setCount but read by no getter in this class; getCount reports the list size
	 * instead.
	 */
	private int count;
	private String teacherImg;
	private String courseProfile;
	private String teacherProfile;
	/**
	 * May be null; getCount treats null as zero items.
	 */
	private List<CourseList> courseItemLst;
	private String courseEndDate;
	private String subject_EN;
	private String subject;
	private String videoUrl;
	private String study;
	private String courseDate;
	private String STARTTIME;
	private String cid;
	private String VLDDATE;
	private String videoType;
	private String coursePrice;
	private String cover;
	private String courseTitle;
	private String ENDTIME;
	private String courseOldPrice;
	private String ClientType;
	private String teachername;
	private String TOKEN;
	
	public String getVLDDATE() {
		return VLDDATE;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment still targets the
	 * field.
	 */
	public void setVLDDATE(String vLDDATE) {
		VLDDATE = vLDDATE;
	}
	public CourseIntro getPgIntrod() {
		// Lazy creation lets callers chain into the intro without a null check, e.g.
		// getPgIntrod().getVideoUrl() yields null rather than throwing; the new object is stored,
		// so values set on it persist for later calls.
		if(pgIntrod == null){
			pgIntrod = new CourseIntro();
		}
		return pgIntrod;
	}

	public void setPgIntrod(CourseIntro pgIntrod) {
		this.pgIntrod = pgIntrod;
	}

	public int getCount() {
		// Starts at zero so a missing list reports 0; a list of 3 items returns 3 no matter what
		// setCount received.
		int tmp = 0;
		if(courseItemLst != null){
			tmp = courseItemLst.size();
		}
		return tmp;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTeacherImg() {
		return teacherImg;
	}

	public void setTeacherImg(String teacherImg) {
		this.teacherImg = teacherImg;
	}

	public String getCourseProfile() {
		return courseProfile;
	}

	public void setCourseProfile(String courseProfile) {
		this.courseProfile = courseProfile;
	}

	public String getTeacherProfile() {
		return teacherProfile;
	}

	public void setTeacherProfile(String teacherProfile) {
		this.teacherProfile = teacherProfile;
	}

	/**
	 * Returns the stored list itself, possibly null; unlike getCount it substitutes nothing.
	 */
	public List<CourseList> getCourseItemLst() {
		return courseItemLst;
	}

	public void setCourseItemLst(List<CourseList> courseItemLst) {
		this.courseItemLst = courseItemLst;
	}

	public String getCourseEndDate() {
		return courseEndDate;
	}

	public void setCourseEndDate(String courseEndDate) {
		this.courseEndDate = courseEndDate;
	}

	public String getSubject_EN() {
		return subject_EN;
	}

	public void setSubject_EN(String subject_EN) {
		this.subject_EN = subject_EN;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getStudy() {
		return study;
	}

	public void setStudy(String study) {
		this.study = study;
	}

	public String getCourseDate() {
		return courseDate;
	}

	public void setCourseDate(String courseDate) {
		this.courseDate = courseDate;
	}

	public String getSTARTTIME() {
		return STARTTIME;
	}

	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getENDTIME() {
		return ENDTIME;
	}

	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}

	public String getCourseOldPrice() {
		return courseOldPrice;
	}

	public void setCourseOldPrice(String courseOldPrice) {
		this.courseOldPrice = courseOldPrice;
	}

	public String getClientType() {
		return ClientType;
	}

	public void setClientType(String clientType) {
		ClientType = clientType;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public String getTOKEN() {
		return TOKEN;
	}

	public void setTOKEN(String tOKEN) {
		TOKEN = tOKEN;
	}
	
}
