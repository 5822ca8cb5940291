/*
 * Holds two string lists, sexList and gradeList, in a serializable record whose getters never
 * return null.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDataTab implements Serializable {


    private static final long serialVersionUID = 6705663399603734518L;

    private List<String> sexList;

    private List<String> gradeList;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Replaces null with a new ArrayList and keeps it, so additions to the returned list persist;
     * setSexList(null) restores that state, and getGradeList works the same way.
     */
    public List<String> getSexList() {
        if (sexList == null) {
            sexList = new ArrayList<>();
        }
        return sexList;
    }

    public void setSexList(List<String> sexList) {
        this.sexList = sexList;
    }

    public List<String> getGradeList() {
        if (gradeList == null) {
            gradeList = new ArrayList<>();
        }
        return gradeList;
    }

    public void setGradeList(List<String> gradeList) {
        this.gradeList = gradeList;
    }

    /**
     * Reads the fields directly, so a never-read list prints as null rather than [].
     */
    @Override
    public String toString() {
        return "MyDataTab{" +
                "sexList=" + sexList +
                ", gradeList=" + gradeList +
                '}';
    }
}
