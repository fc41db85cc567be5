/*
 * A plain WcfTask holding the params, method name, task name and optional loading indicator given
 * at creation. WcfActivity.execute reads these when it sends the call. The three-argument
 * constructor leaves the indicator null, so no loading view appears.
 */
package com.selvabex.net.loading.task;

import com.selvabex.net.loading.interf.AsycnDialog;
import com.selvabex.net.loading.interf.WcfTask;

/**
 * 带参数的服务调用
 */
public class ParamsTask implements WcfTask {
    private Object[] params;
    private String method;
    private String name;
    private AsycnDialog dialog;

    public ParamsTask(Object[] params, String method, String name) {
        this(params, method, name, null);
    }

    public ParamsTask(Object[] params, String method, String name, AsycnDialog dialog) {
        this.params = params;
        this.method = method;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object[] getParams() {
        return params;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public AsycnDialog getDialog() {
        return dialog;
    }
}
