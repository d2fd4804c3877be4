/*
 * Gives the service manager one creator that pairs the shared CommentServiceManager instance with
 * the CommentService interface, so lookups by that interface get the same instance each time. A
 * fresh list is built on each call.
 */
package com.ss.android.homed.pm_comment;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.comment.CommentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the CommentService implementation with the service manager.
 */
public class CommentServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(CommentServiceManager.getInstance(), CommentService.class));
        return creators;
    }
}
