/*
 * Adapts a View click into a Listener call that also carries a fixed sourceId, so one Listener can
 * tell apart every view that shares this class.
 */
package android.databinding.generated.callback;

/**
 * 布局里 android:onClick 的回调（数据绑定编译器生成的部分）：
 * 点击时把 sourceId 交回给绑定类。
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed when the wrapper is built and passed back unchanged on each click.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
