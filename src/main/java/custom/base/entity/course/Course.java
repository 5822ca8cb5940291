/*
 * Holds one course video entry as plain string properties, each with a getter and setter, and
 * renders all of them through toString. No value is parsed or checked: dates, times, price and
 * listener count stay as the text they were set with, so callers must convert them. Nothing is
 * filled by default, so every getter returns null until its setter runs.
 */
package custom.base.entity.course;

import java.io.Serializable;

/**
 * 课程视频业务实体
 * */
public class Course implements Serializable {
	/**
	 * Fixed stream version; changing it makes instances serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3499131228404535024L;

	private String SKU;// 录播or直播（视频Id）
	private String img;// 课程封面
	private String dateEnd;// 课程结束时间
	private String dateStart;// 课程开始时间
	private String teacherImg;// 老师头像
	private String url;// 课程视频播放地址
	private String coursemangermxCount;// 听课人数
	private String COURSEMANGER_ID;// 课程ID
	private String dateEndTime;// 课程结束时间点(时分)
	private String title;// 课程名称
	private String price;// 课程价格
	private String defaultPhoto;// 老师头像
	private String dateStartTime;// 课程开始时间点(时分)
	private String teachername;// 老师名

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Accessor names keep the field's exact case, such as getSKU and getCOURSEMANGER_ID, so
	 * renaming a field without its accessors changes the bean property name the accessors expose.
	 */
	public String getSKU() {
		return SKU;
	}

	public void setSKU(String SKU) {
		this.SKU = SKU;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getDateStart() {
		return dateStart;
	}

	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	public String getTeacherImg() {
		return teacherImg;
	}

	public void setTeacherImg(String teacherImg) {
		this.teacherImg = teacherImg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCoursemangermxCount() {
		return coursemangermxCount;
	}

	public void setCoursemangermxCount(String coursemangermxCount) {
		this.coursemangermxCount = coursemangermxCount;
	}

	/**
	 * Returns the course ID exactly as set, with no trimming or format check.
	 */
	public String getCOURSEMANGER_ID() {
		return COURSEMANGER_ID;
	}

	public void setCOURSEMANGER_ID(String COURSEMANGER_ID) {
		this.COURSEMANGER_ID = COURSEMANGER_ID;
	}

	public String getDateEndTime() {
		return dateEndTime;
	}

	public void setDateEndTime(String dateEndTime) {
		this.dateEndTime = dateEndTime;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDefaultPhoto() {
		return defaultPhoto;
	}

	public void setDefaultPhoto(String defaultPhoto) {
		this.defaultPhoto = defaultPhoto;
	}

	public String getDateStartTime() {
		return dateStartTime;
	}

	public void setDateStartTime(String dateStartTime) {
		this.dateStartTime = dateStartTime;
	}
	
	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	@Override
	public String toString() {
		// Concatenation turns a null field into the text null, so an unset title shows as
		// title='null' rather than an empty value; every field appears in declaration order,
		// including the URL and price.
		return "Course{" +
				"SKU='" + SKU + '\'' +
				", img='" + img + '\'' +
				", dateEnd='" + dateEnd + '\'' +
				", dateStart='" + dateStart + '\'' +
				", teacherImg='" + teacherImg + '\'' +
				", url='" + url + '\'' +
				", coursemangermxCount='" + coursemangermxCount + '\'' +
				", COURSEMANGER_ID='" + COURSEMANGER_ID + '\'' +
				", dateEndTime='" + dateEndTime + '\'' +
				", title='" + title + '\'' +
				", price='" + price + '\'' +
				", defaultPhoto='" + defaultPhoto + '\'' +
				", dateStartTime='" + dateStartTime + '\'' +
				", teachername='" + teachername + '\'' +
				'}';
	}
}
