/*
 * Describes a file held remotely by id, filename, vid, data_id, filesize, data_type, filepath and
 * suffix, all kept as strings. The fields have package access, so other classes in this package
 * can read them without the getters. getFileNetFromUrl makes an instance from a path alone, and
 * getFilename then falls back to the last path segment. Setters return this for chaining.
 */
package custom.base.entity.base;

import custom.base.utils.TxtUtil;

import java.io.Serializable;

/**
 * 功能描述: 网络文件信息
 */
public class FileNet implements Serializable {
    private static final long serialVersionUID = 8326868816023449874L;
    // 主键
    String id;
    String filename;
    String vid;
    String data_id;
    String filesize;
    String data_type;
    String filepath;
    String suffix;

    /**
     * Only filepath is set; every other field stays null.
     */
    public static FileNet getFileNetFromUrl(String url) {
        FileNet fileNet = new FileNet();
        fileNet.filepath = url;
        return fileNet;
    }

    public String getId() {
        return id;
    }

    public FileNet setId(String id) {
        this.id = id;
        return this;
    }

    public String getFilename() {
        String name = filename;
        String path = filepath;
        if(name == null || "".equals(name.trim()) || name.trim().length() == 0) {
            if(path != null && !"".equals(path.trim()) && path.trim().length() > 0) {
                name = path.substring(path.lastIndexOf("/") + 1, path.length());
            } else {
                name = "";
            }
        }

        return name;
    }

    public FileNet setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public String getVid() {
        return vid;
    }

    public FileNet setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public String getData_id() {
        return data_id;
    }

    public FileNet setData_id(String data_id) {
        this.data_id = data_id;
        return this;
    }

    public String getData_type() {
        return data_type;
    }

    public FileNet setData_type(String data_type) {
        this.data_type = data_type;
        return this;
    }

    public String getFilepath() {
        return filepath;
    }

    public FileNet setFilepath(String filepath) {
        this.filepath = filepath;
        return this;
    }

    public String getFilesize() {
        return filesize;
    }

    public FileNet setFilesize(String filesize) {
        this.filesize = filesize;
        return this;
    }

    /**
     * Reads the stored filename field, not getFilename, so an instance made from a URL alone gets
     * no derived suffix; otherwise "b.mp4" gives ".mp4", and that value is cached in suffix.
     */
    public String getSuffix() {
        if(TxtUtil.isEmpty(suffix)) {
            if(filename != null && filename.lastIndexOf(".") > 0) {
                suffix = filename.substring(filename.lastIndexOf("."), filename.length());
            }
        }
        return suffix;
    }

    public FileNet setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    @Override
    public String toString() {
        return "FileNet{" +
                "id='" + id + '\'' +
                ", filename='" + filename + '\'' +
                ", vid='" + vid + '\'' +
                ", data_id='" + data_id + '\'' +
                ", filesize='" + filesize + '\'' +
                ", data_type='" + data_type + '\'' +
                ", filepath='" + filepath + '\'' +
                ", suffix='" + suffix + '\'' +
                '}';
    }
}
