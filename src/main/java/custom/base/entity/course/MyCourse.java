/*
 * Groups a user's course list with two lists of string labels, live status types and video types.
 * All three lists are returned exactly as stored and start null, so callers must handle null
 * before iterating.
 */
package custom.base.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 我的课程业务实体
 * */
public class MyCourse implements Serializable {
	private static final long serialVersionUID = -5228542451416891572L;
	
	/**
	 * Holds MyCourseItem entries.
	 */
	private List<MyCourseItem> courseList;
	private List<String> liveStatusTypes;
	private List<String> videoTypes;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public List<String> getVideoTypes() {
		return videoTypes;
	}
	public void setVideoTypes(List<String> videoTypes) {
		this.videoTypes = videoTypes;
	}
	public List<String> getLiveStatusTypes() {
		return liveStatusTypes;
	}
	public void setLiveStatusTypes(List<String> liveStatusTypes) {
		this.liveStatusTypes = liveStatusTypes;
	}
	public List<MyCourseItem> getCourseList() {
		return courseList;
	}
	public void setCourseList(List<MyCourseItem> courseList) {
		this.courseList = courseList;
	}

}
