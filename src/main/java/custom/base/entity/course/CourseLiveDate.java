/*
 * Wraps a single class date string, held as given with no parsing, for lists of live course dates;
 * the field starts null.
 */
package custom.base.entity.course;

import java.io.Serializable;

/**
 * 直播课程日期列表
 * */
public class CourseLiveDate implements Serializable {
	private static final long serialVersionUID = -685389608075911129L;

	private String CLASSDATE;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCLASSDATE() {
		return CLASSDATE;
	}
	public void setCLASSDATE(String cLASSDATE) {
		this.CLASSDATE = cLASSDATE;
	}	
	
}
