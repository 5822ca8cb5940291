/*
 * Service base whose onCreate runs three empty hooks in a fixed order: object setup, then data,
 * then listeners.
 */
package custom.frame.service;

import android.app.Service;

/**
 * Service 基类：onCreate 中依次调用 initObject、initData、initListener
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        initObject();
        initData();
        initListener();
    }

    public void initObject() {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
