/*
 * Forwards Aria single-file download callbacks to the annotated task handlers on a MainService,
 * which turn them into notifications, toasts and log lines. setListener binds the MainService and
 * must come first, since each callback dereferences obj. For each handler name, keyMapping may
 * restrict forwarding to a set of task keys. With no entry, as in this private map that nothing
 * fills, every task is forwarded.
 */
package com.braratra.student.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 下载组件的监听代理类
 */
final public class MainService$$DownloadListenerProxy
extends AptNormalTaskListener<DownloadTask> {

    /**
     * Bound MainService; null until setListener runs.
     */
    private MainService obj;
    /**
     * Stays empty, so keyMapping.get returns null in every callback and the unconditional else
     * branches run.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();


    
    @Override public void onTaskRunning(DownloadTask task) {
        // Fires repeatedly while a file downloads, and MainService refreshes the task's progress
        // notification each time.
        Set<String> keys = keyMapping.get("taskRunning");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskRunning(task);
            }
        } else {
            obj.taskRunning(task);
        }
    }
    
    @Override public void onTaskComplete(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskComplete(task);
            }
        } else {
            obj.taskComplete(task);
        }
    }
    
    @Override public void onTaskStop(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStop(task);
            }
        } else {
            obj.taskStop(task);
        }
    }
    
    @Override public void onTaskCancel(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskCancel(task);
            }
        } else {
            obj.taskCancel(task);
        }
    }
    
    @Override public void onTaskResume(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskResume");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskResume(task);
            }
        } else {
            obj.taskResume(task);
        }
    }
    
    /**
     * The exception is dropped, so MainService.taskFail only sees the task and reports it by name.
     */
    @Override public void onTaskFail(DownloadTask task, Exception e) {
        Set<String> keys = keyMapping.get("taskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskFail(task);
            }
        } else {
            obj.taskFail(task);
        }
    }
    
    @Override public void onTaskStart(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskStart");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStart(task);
            }
        } else {
            obj.taskStart(task);
        }
    }

    /**
     * Fails with ClassCastException if anything other than a MainService is registered.
     */
    @Override public void setListener(Object obj) {
        this.obj = (MainService) obj;
    }
}
