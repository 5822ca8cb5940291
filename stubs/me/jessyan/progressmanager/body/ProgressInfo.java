// Small working replacement for ProgressManager's ProgressInfo (not served here): the bytes read of one body.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    long currentBytes;
    long contentLength;
    boolean finish;

    public ProgressInfo(long id, long contentLength) {
        this.id = id;
        this.contentLength = contentLength;
    }

    public void update(long currentBytes, boolean finish) {
        this.currentBytes = currentBytes;
        this.finish = finish;
    }

    public long getId() {
        return id;
    }

    /** Percent of the body read; 100 once it is all read, 0 while the length is unknown. */
    public int getPercent() {
        if (finish) return 100;
        if (contentLength <= 0) return 0;
        return (int) (currentBytes * 100 / contentLength);
    }
}
