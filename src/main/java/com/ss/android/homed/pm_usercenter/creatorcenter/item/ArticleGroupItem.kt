/*
 * Wraps one nullable ArticleMeta as a list cell of view type 3, made of a title, an optional
 * publisher tag and an optional article card header. All three are read from the bean once, at
 * construction. The diff checks split the comparison three ways. isBeanEqual compares the raw
 * bean, isItemsEqual compares the built header and publisher, and isHeaderEqual compares the title
 * plus two fixed labels. BaseCreatorItem turns these into equals and a payload. PublisherInfo and
 * ArticleCardItem compare by value and hash over the same getters they compare.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ImageItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TitledItem
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.utils.UIUtils

class ArticleGroupItem(private val item: ArticleMeta?) : BaseCreatorItem(), ImageItem {

    private val title: String? = item?.subtitle

    /**
     * Built only when avatar is non-null, so a meta with a name and home page but no avatar still
     * yields no publisher.
     */
    private val publisher: ImageItem.ImageTag? = if (item?.avatar == null) null else PublisherInfo(item)

    /**
     * Null when item or its article is null; otherwise the article is wrapped in a card.
     */
    private val header: ImageItem.ImageHeader? = item?.article?.let(::ArticleCardItem)

    /**
     * BaseCreatorItem compares this value in its equals and returns it from getType;
     * CourseGroupItem uses 4.
     */
    override fun getViewType(): Int {
        return 3
    }

    fun getCardTitle(): String {
        return "爆款选题"
    }

    fun getTabLabel(): String {
        return "全部"
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getHeader(): ImageItem.ImageHeader? {
        return header
    }

    override fun getPublisher(): ImageItem.ImageTag? {
        return publisher
    }

    override fun isBeanEqual(other: Any?): Boolean {
        if (other !is ArticleGroupItem) return false
        // Relies on ArticleMeta's equals; two cells built from null beans are bean-equal.
        return this.item == other.item
    }

    override fun isItemsEqual(other: Any?): Boolean {
        if (other !is ArticleGroupItem) return false
        // Both sides compare by value through the equals overrides below, so cells rebuilt from
        // equal data still match although the objects are new.
        return this.getHeader() == other.getHeader() && this.getPublisher() == other.getPublisher()
    }

    override fun isHeaderEqual(other: Any?): Boolean {
        if (other !is ArticleGroupItem) return false
        // The first two values are fixed literals, so only the titles can make two such cells
        // differ here.
        return this.getCardTitle() == other.getCardTitle()
                && this.getTabLabel() == other.getTabLabel()
                && this.getTitle() == other.getTitle()
    }

    /**
     * Holds the publisher strings read from the meta; getName returns the avatar field, getColor
     * the badge field and getUrl the home page.
     */
    class PublisherInfo(item: ArticleMeta?) : ImageItem.ImageTag {

        private val authorName: String? = item?.authorName
        private val avatar: String? = item?.avatar
        private val homePage: String? = item?.homePage
        private val badge: String? = item?.badge

        override fun getName(): String? {
            return avatar
        }

        override fun getColor(): String? {
            return badge
        }

        override fun getUrl(): String? {
            return homePage
        }

        fun getAuthorName(): String? {
            return authorName
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublisherInfo) return false
            // Compares the same four values that hashCode combines, so equal tags always hash
            // alike.
            return getAuthorName() == other.getAuthorName()
                    && getName() == other.getName()
                    && getUrl() == other.getUrl()
                    && getColor() == other.getColor()
        }

        override fun hashCode(): Int {
            // A null field counts as 0 and each step multiplies by 31; with only authorName "a"
            // set (hash 97) the result is 97 × 31³ = 2,889,727.
            var result = getAuthorName()?.hashCode() ?: 0
            result = result * 31 + (getName()?.hashCode() ?: 0)
            result = result * 31 + (getUrl()?.hashCode() ?: 0)
            result = result * 31 + (getColor()?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Card header built from a non-null Article; title, subtitle and feed type come through
     * DataArticleScheme, the other fields straight from the article at construction.
     */
    class ArticleCardItem(article: Article) : TitledItem, ImageItem.ImageHeader {

        private val scheme: DataArticleScheme = DataArticleScheme(article)
        private var image: ImageInfo? = loadImage(article)
        // Falls back to a placeholder only when both title and content are blank
        private val description: String? = if (article.title.isNullOrBlank()) {
            // With title "" and content "x" this yields the blank title "", not the content.
            if (article.content.isNullOrBlank()) "暂无描述" else article.title
        } else article.title
        private val author: String? = article.content
        private val authorImage: String? = article.avatarUrl
        private val authorId: String? = article.userId
        private val authorLevel: String? = article.userName
        private val tags: String? = article.createTime

        override fun getTitle(): String? {
            return scheme.getTitle()
        }

        override fun getSubtitle(): String? {
            return scheme.getSubtitle()
        }

        override fun getImage(): ImageInfo? {
            return image
        }

        override fun getDescription(): String? {
            return description
        }

        override fun getAuthor(): String? {
            return author
        }

        override fun getDate(): String? {
            return authorImage
        }

        override fun getCategory(): String? {
            return authorLevel
        }

        fun getSource(): String? {
            return tags
        }

        fun getLink(): String? {
            return authorId
        }

        fun getFeedType(): String? {
            return scheme.getFeedType()
        }

        private fun loadImage(article: Article): ImageInfo? {
            // No image when imageList or its default entry is null.
            val cover = article.imageList?.default ?: return null
            // Asks for a crop sized from 64 dp converted to pixels, with both factors 1.0, and
            // keeps only its ImageInfo.
            return UserCenterUtils.cropImage(cover, UIUtils.dpToPx(64), 1.0f, 1.0f).imageInfo
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArticleCardItem) return false
            // Image equality rests on ImageInfo's own equals.
            return getFeedType() == other.getFeedType()
                    && getSubtitle() == other.getSubtitle()
                    && getImage() == other.getImage()
                    && getDescription() == other.getDescription()
                    && getAuthor() == other.getAuthor()
                    && getDate() == other.getDate()
                    && getTitle() == other.getTitle()
                    && getLink() == other.getLink()
                    && getCategory() == other.getCategory()
                    && getSource() == other.getSource()
        }

        override fun hashCode(): Int {
            // Combines the same ten getters that equals compares, null as 0 and 31 per step, so
            // equal cards hash alike.
            var result = getFeedType()?.hashCode() ?: 0
            result = result * 31 + (getSubtitle()?.hashCode() ?: 0)
            result = result * 31 + (getImage()?.hashCode() ?: 0)
            result = result * 31 + (getDescription()?.hashCode() ?: 0)
            result = result * 31 + (getAuthor()?.hashCode() ?: 0)
            result = result * 31 + (getDate()?.hashCode() ?: 0)
            result = result * 31 + (getTitle()?.hashCode() ?: 0)
            result = result * 31 + (getLink()?.hashCode() ?: 0)
            result = result * 31 + (getCategory()?.hashCode() ?: 0)
            result = result * 31 + (getSource()?.hashCode() ?: 0)
            return result
        }
    }
}
