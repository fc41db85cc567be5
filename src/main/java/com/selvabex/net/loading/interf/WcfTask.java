package com.selvabex.net.loading.interf;

/**
 * 一次对学校服务的调用
 */
public interface WcfTask {
    String getName();

    /** The arguments as sent, in the method's order. */
    Object[] getParams();

    String getMethod();

    /** Shown while the call runs; may be null. */
    AsycnDialog getDialog();
}
