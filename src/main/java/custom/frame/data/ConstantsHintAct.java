package custom.frame.data;

/**
 * HintBaseActivity 的常量接口（其读取的参数键直接写在 HintBaseActivity 中）
 */
public interface ConstantsHintAct {
}
