/*
 * A contract for enum-like types whose entries expose a typed value and a description.
 */
package custom.frame.Enum;

/**
 * 枚举规范：每一项带有取值和描述
 */
public interface EnumStandard<T> {

    T getValue();

    String getDescribe();
}
