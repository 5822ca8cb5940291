/*
 * Summarises a set of homework questions: an error flag, an all-submitted flag, a correction flag,
 * and count and score values kept as Strings. The accessors store and return values unchanged, and
 * the booleans start false.
 */
package custom.base.entity.homework;

import java.io.Serializable;

public class HomeworkStatus implements Serializable {

    private static final long serialVersionUID = 6142576459058939294L;
    private boolean BHASERROR;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isBHASERROR() {
        return BHASERROR;
    }

    public void setBHASERROR(boolean BHASERROR) {
        this.BHASERROR = BHASERROR;
    }

    /**
     * The count is a String, so it must be parsed before any arithmetic, and it is null if never
     * set.
     */
    public String getGETCOUNT() {
        return GETCOUNT;
    }

    public void setGETCOUNT(String GETCOUNT) {
        this.GETCOUNT = GETCOUNT;
    }

    public String getQUESTION_SCOURE() {
        return QUESTION_SCOURE;
    }

    public void setQUESTION_SCOURE(String QUESTION_SCOURE) {
        this.QUESTION_SCOURE = QUESTION_SCOURE;
    }

    public boolean isBALLSUBMIT() {
        return BALLSUBMIT;
    }

    public void setBALLSUBMIT(boolean BALLSUBMIT) {
        this.BALLSUBMIT = BALLSUBMIT;
    }

    public boolean isBE_CORRECTED() {
        return BE_CORRECTED;
    }

    public void setBE_CORRECTED(boolean BE_CORRECTED) {
        this.BE_CORRECTED = BE_CORRECTED;
    }

    private String GETCOUNT;
    private String QUESTION_SCOURE;
    private boolean BALLSUBMIT;
    //作业是否被批改
    private boolean BE_CORRECTED;


}
