/*
 * Process-wide static selection of download entities, shared between screens. Two entities count
 * as the same when their getKey() values are equal, so a different instance with a selected key is
 * already selected. addSelect ignores keys that are already present.
 */
package com.braratra.student.data;

import com.arialyy.aria.core.common.AbsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载：批量删除时选中的条目（按 key 比较）
 */
public class SelectAbsEntityRecord {
    private static final List<AbsEntity> selectList = new ArrayList<>();

    /**
     * Linear scan that returns the first index with an equal key, or -1 when none matches.
     */
    private static int indexOf(AbsEntity entity) {
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getKey().equals(entity.getKey())) return i;
        }
        return -1;
    }

    public static void addSelect(AbsEntity entity) {
        if (indexOf(entity) < 0) selectList.add(entity);
    }

    public static void removeSelect(AbsEntity entity) {
        int i = indexOf(entity);
        if (i >= 0) selectList.remove(i);
    }

    public static boolean containsSelect(AbsEntity entity) {
        return indexOf(entity) >= 0;
    }

    public static void clearSelect() {
        selectList.clear();
    }

    public static int getSelectTotal() {
        return selectList.size();
    }

    /**
     * Returns the backing list itself, so changes a caller makes alter the shared selection.
     */
    public static List<AbsEntity> getSelect() {
        return selectList;
    }
}
