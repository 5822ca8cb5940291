/*
 * Forwards Aria download-group lifecycle callbacks to the matching annotated group handlers on a
 * MainService. The callbacks are pre, start, running, resume, stop, cancel, fail and complete.
 * setListener must run before any callback arrives, because every forward dereferences obj. Each
 * callback looks up a key set stored under its handler's name in keyMapping. With no entry, every
 * task is forwarded; with an entry, only tasks whose key is in that set are forwarded. The map is
 * private and nothing in this class adds to it, so all group tasks reach MainService.
 */
package com.braratra.student.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 下载组件监听代理类
 */
final public class MainService$$DownloadGroupListenerProxy
        extends AptNormalTaskListener<DownloadGroupTask>  {

    /**
     * Target of every forward; set only by setListener and null until then.
     */
    private MainService obj;
    /**
     * Maps a handler name to the task keys allowed through it. A missing entry means no filtering,
     * while an entry holding an empty set would block every task for that handler.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();


    
    @Override public void onTaskStop(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskStop(task);
            }
        } else {
            obj.groupTaskStop(task);
        }
    }
    
    @Override public void onPre(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("onGroupPre");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.onGroupPre(task);
            }
        } else {
            obj.onGroupPre(task);
        }
    }
    
    @Override public void onTaskCancel(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskCancel(task);
            }
        } else {
            obj.groupTaskCancel(task);
        }
    }
    
    @Override public void onTaskComplete(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskComplete(task);
            }
        } else {
            obj.groupTaskComplete(task);
        }
    }
    
    /**
     * The exception is not passed on, because groupTaskFail takes only the task.
     */
    @Override public void onTaskFail(DownloadGroupTask task, Exception e) {
        Set<String> keys = keyMapping.get("groupTaskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskFail(task);
            }
        } else {
            obj.groupTaskFail(task);
        }
    }
    
    @Override public void onTaskResume(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskResume");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskResume(task);
            }
        } else {
            obj.groupTaskResume(task);
        }
    }
    
    @Override public void onTaskRunning(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskRunning");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskRunning(task);
            }
        } else {
            obj.groupTaskRunning(task);
        }
    }
    
    @Override public void onTaskStart(DownloadGroupTask task) {
        Set<String> keys = keyMapping.get("groupTaskStart");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.groupTaskStart(task);
            }
        } else {
            obj.groupTaskStart(task);
        }
    }

    /**
     * Casts the registered object to MainService, so registering any other type throws
     * ClassCastException here instead of at the first callback.
     */
    @Override public void setListener(Object obj) {
        this.obj = (MainService) obj;
    }
}
