/*
 * Holds what is known about one file on the device: its own id, the netID and fileNetName it is
 * paired with, its local name and path, the fileUrl it came from, its type, suffix and
 * downloadTime. Every setter returns this, so a record can be filled in one chained expression,
 * e.g. new FileLocal().setId(a).setLocalPath(p). getFile wraps localPath in a java.io.File on each
 * call, and getSuffix fills suffix from localName when it was never set.
 */
package custom.base.entity.base;

import custom.base.utils.TxtUtil;

import java.io.File;
import java.io.Serializable;

/**
 * 功能描述: 本地文件信息
 */
public class FileLocal implements Serializable {
    /**
     * Fixed explicitly so that serialized copies still read back after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -850345160554058234L;

    // 主键, id
    private String id;

    // 云端的ID
    private String netID;
    private String fileNetName;
    // 本地文件名
    private String localName;
    // 本地文件路径
    private String localPath;
    // 下载路径
    private String fileUrl;
    // 文件类型
    private String type;
    // 文件后缀
    private String suffix;
    private String downloadTime;

    public String getId() {
        return id;
    }

    public FileLocal setId(String id) {
        this.id = id;
        return this;
    }

    public String getNetID() {
        return netID;
    }

    public FileLocal setNetID(String netID) {
        this.netID = netID;
        return this;
    }

    public String getFileNetName() {
        return fileNetName;
    }

    public FileLocal setFileNetName(String fileNetName) {
        this.fileNetName = fileNetName;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public FileLocal setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public String getLocalName() {
        return localName;
    }

    public FileLocal setLocalName(String localName) {
        this.localName = localName;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public FileLocal setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    /**
     * Builds a new File on every call and does not check that the file exists; a null localPath
     * makes the File constructor throw NullPointerException.
     */
    public File getFile() {
        return new File(localPath);
    }

    public String getType() {
        return type;
    }

    public FileLocal setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Derives the suffix only when TxtUtil.isEmpty reports the stored one empty, and keeps the
     * dot: for localName "report.final.pdf" the last dot is at index 12, giving ".pdf". The result
     * is written back to suffix, so a later setLocalName does not change it.
     */
    public String getSuffix() {
        if(TxtUtil.isEmpty(suffix)) {
            // Requiring an index above 0 skips names with no dot and names whose only dot is
            // first, such as ".nomedia"; in both cases suffix is returned unchanged.
            if(localName.lastIndexOf(".") > 0) {
                suffix = localName.substring(localName.lastIndexOf("."), localName.length());
            }
        }
        return suffix;
    }

    public FileLocal setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public FileLocal setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
        return this;
    }

    @Override
    public String toString() {
        return "FileLocal{" +
                "id='" + id + '\'' +
                ", netID='" + netID + '\'' +
                ", fileNetName='" + fileNetName + '\'' +
                ", localName='" + localName + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", type='" + type + '\'' +
                ", suffix='" + suffix + '\'' +
                ", downloadTime='" + downloadTime + '\'' +
                '}';
    }
}
