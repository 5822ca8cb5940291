/*
 * Mutable, serializable description of a local file queued for upload: path, size and type, each
 * set through a plain setter.
 */
package custom.base.entity.base;

import java.io.Serializable;

/**
 * 待上传的本地文件
 */
public class FileUpload implements Serializable {
    private static final long serialVersionUID = -4207511938153360442L;

    private String filepath;
    /**
     * size stays 0 until setSize is called.
     */
    private long size;
    private String type;// 放在上传文件名前面

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
