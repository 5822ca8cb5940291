/*
 * Groups two enums; each has its own RELEASE constant, so the two are not interchangeable.
 */
package custom.base.data;

/**
 * 运行模式
 */
public interface Mode {

    /**
     * 开发模式
     */
    enum Launch {
        DEBUG, RELEASE
    }

    /**
     * 测试模式
     */
    enum Control {
        TEST, RELEASE
    }
}
