/*
 * Gives the service manager one creator that binds the ArticleManager singleton to the
 * ArticleService interface. Each call builds a fresh one-element list.
 */
package com.ss.android.homed.pm_article;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.article.ArticleService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the ArticleService implementation with the service manager.
 */
public class ArticleServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(ArticleManager.getInstance(), ArticleService.class));
        return creators;
    }
}
