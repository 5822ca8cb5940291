/*
 * Passes Aria download-task events on to the matching handler methods of MyDownloadActivity. Each
 * onTask* callback looks up a set of task keys stored under the handler's name in keyMapping. If
 * such a set exists, the handler runs only for tasks whose key is in it; otherwise it runs for
 * every task. setListener must be called before any event arrives, because obj stays null until
 * then and every callback dereferences it.
 */
package com.braratra.student.ui.activity.common;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 下载任务监听器代理类，将下载事件转发给MyDownloadActivity中对应的注解方法
 */
public final class MyDownloadActivity$$DownloadListenerProxy
        extends AptNormalTaskListener<DownloadTask> {

    /**
     * Target activity; it is set only through setListener and is null before that call.
     */
    private MyDownloadActivity obj;
    /**
     * Maps a handler name such as "taskStart" to the task keys it accepts. It is private and
     * starts empty, and nothing in this class adds entries, so as shown every event reaches the
     * activity.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();

    @Override
    public void onTaskRunning(DownloadTask task) {

        Set<String> keys = keyMapping.get("taskRunning");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskRunning(task);
            }
        } else {
            obj.taskRunning(task);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {

        Set<String> keys = keyMapping.get("taskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskComplete(task);
            }
        } else {
            obj.taskComplete(task);
        }
    }

    @Override
    public void onTaskStop(DownloadTask task) {

        Set<String> keys = keyMapping.get("taskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStop(task);
            }
        } else {
            obj.taskStop(task);
        }
    }

    @Override
    public void onTaskCancel(DownloadTask task) {

        Set<String> keys = keyMapping.get("taskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskCancel(task);
            }
        } else {
            obj.taskCancel(task);
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {

        // Only the task is forwarded; the exception e is not handed to taskFail.
        Set<String> keys = keyMapping.get("taskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskFail(task);
            }
        } else {
            obj.taskFail(task);
        }
    }

    @Override
    public void onTaskStart(DownloadTask task) {

        Set<String> keys = keyMapping.get("taskStart");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStart(task);
            }
        } else {
            obj.taskStart(task);
        }
    }

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if any other type is registered.
        this.obj = (MyDownloadActivity) obj;
    }
}
