package android.databinding;

/**
 * 绑定组件接口（数据绑定编译器生成的部分）。
 * 应用里没有 @BindingAdapter，所以它没有任何方法。
 */
public interface DataBindingComponent {
}
