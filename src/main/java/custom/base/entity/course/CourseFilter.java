/*
 * Tree node for course filter options: a group and its options share this type, and list holds the
 * children.
 */
package custom.base.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程筛选条件：分组的val为键（subject、grade、studyTime、climate），txt为名称；list为分组下的选项
 */
public class CourseFilter implements Serializable {
    private static final long serialVersionUID = -6388129385713934301L;

    private String txt;
    private String val;
    private List<CourseFilter> list;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect = false;

    public String getTxt() {
        return txt;
    }

    public String getVal() {
        return val;
    }

    public List<CourseFilter> getList() {
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
