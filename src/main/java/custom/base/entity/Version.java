/*
 * Read-only carrier of update details. Every value, including the version numbers and size, is a
 * string, so callers must parse or compare them themselves.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 版本更新业务实体
 */
public class Version implements Serializable {
    private static final long serialVersionUID = 3160871475042136821L;

    private String id;
    private String version;
    private String minimumVersion;// 最低可用版本，低于它时强制更新
    private String download_path;
    private String size;// MB
    private String prompt;// 更新说明

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getDownload_path() {
        return download_path;
    }

    public String getSize() {
        return size;
    }

    public String getPrompt() {
        return prompt;
    }
}
