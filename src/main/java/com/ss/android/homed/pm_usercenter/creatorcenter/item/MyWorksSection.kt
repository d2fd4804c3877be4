/*
 * Adapts creator-center article data to the VideoItem contract for a "my works" card. The article
 * types become chapters, the first article becomes the detail, and that article's stats become
 * tags. MyWorksSection builds its chapters and detail once, at construction, from two nullable
 * inputs. Three equality checks (bean, items, header) let callers compare sections at different
 * levels. WorkItem.play writes back to the shared ArticleType, so the source objects are mutated,
 * not just read.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.creatorcenter.CountFormatter
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.VideoItem
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.utils.UIUtils
import java.util.Arrays

class MyWorksSection(
        private val source: ArticleTypeArray?,
        private val articleList: ArticleList?
) : BaseCreatorItem(), VideoItem {

    override fun getViewType(): Int = 1

    override val title: String = "我的作品"

    override val duration: String = "全部"

    override val playUrl: String = "homed://page_my_works?article_type=1"

    /**
     * Only entries whose articleType is "1" to "4" survive, in source order; a null entry has a
     * null type, which is not in the list, so it is dropped too. A null source or null array
     * yields null chapters rather than an empty array.
     */
    override val chapters: Array<VideoItem.Chapter>? = source?.array
            ?.filter { it?.articleType in listOf("1", "2", "3", "4") }  // 只保留类型 1~4
            ?.map { WorkItem(it) }
            ?.toTypedArray()

    /**
     * Only the first article is shown; a null or empty list leaves detail null.
     */
    override val detail: VideoItem.Detail? = if (articleList.isNullOrEmpty()) null else ArticleItem(articleList[0])

    override fun isBeanEqual(other: Any?): Boolean {
        // Compares the raw inputs with their own equals, unlike isItemsEqual, which compares the
        // derived view objects.
        return (other is MyWorksSection) && source == other.source && articleList == other.articleList
    }

    override fun isItemsEqual(other: Any?): Boolean {
        // Arrays.equals treats two null arrays as equal and otherwise compares element by element
        // with WorkItem.equals.
        return (other is MyWorksSection) && Arrays.equals(chapters, other.chapters) && detail == other.detail
    }

    override fun isHeaderEqual(other: Any?): Boolean {
        return (other is MyWorksSection) && title == other.title && duration == other.duration &&
                playUrl == other.playUrl && playUrl == other.playUrl
    }

    class ArticleItem(article: Article) : VideoItem.Detail {

        private val id: String? = article.groupId

        override val code: String? = article.groupId

        override var poster: ImageInfo? = loadCover(article)
            private set

        /**
         * The placeholder appears only when both title and content are blank; e.g. a blank title
         * with content "abc" still returns the blank title.
         */
        override val description: String? = if (article.title.isNullOrBlank() && article.content.isNullOrBlank()) "暂无描述" else article.title

        override val owner: String? = article.content

        override val date: String? = article.createTime

        /**
         * Built from code by string templating, so a null groupId produces "group_id=null".
         */
        override val category: String? = "homed://page_my_works?group_id=$code"

        override val source: String? = article.aiAdvice?.title

        /**
         * Paragraph contents are joined with no separator and null paragraphs are skipped; a
         * missing paragraph list gives null, while an empty one gives "".
         */
        override val language: String? = article.aiAdvice?.paragraphs?.let {
            buildString {
                it.forEach { p ->
                    p?.let {
                        append(p.content)
                    }
                }
            }
        }

        /**
         * Always four slots; the fourth is null when the opportunity stat is hidden, so consumers
         * must tolerate null tags.
         */
        override val tags: Array<VideoItem.VideoTag?> = arrayOf(
                StatItem("曝光量", article.showCount, article.showDeltaCount),
                StatItem("阅读量", article.readCount, article.readDeltaCount),
                StatItem("获赞与收藏", article.diggFavorCount, article.diggFavorDeltaCount),
                if (article.opportunityVisible) StatItem("潜在商机", article.opportunityCount, article.opportunityDeltaCount) else null
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArticleItem) return false
            // The poster is compared by its uri and url list rather than by ImageInfo equality;
            // hashCode leaves the poster out, which stays consistent because equal items still
            // hash the same.
            return id == other.id && poster?.mUri == other.poster?.mUri && poster?.mUrlList == other.poster?.mUrlList &&
                    description == other.description &&
                    owner == other.owner && date == other.date && source == other.source &&
                    language == other.language && Arrays.equals(tags, other.tags)
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (owner?.hashCode() ?: 0)
            result = 31 * result + (date?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (language?.hashCode() ?: 0)
            result = 31 * result + Arrays.hashCode(tags)
            return result
        }

        /**
         * The cover is the default image, passed to cropImage with a 64dp size converted to
         * pixels; with no image list or no default image, there is no poster.
         */
        private fun loadCover(article: Article?): ImageInfo? {
            return article?.imageList?.default?.run {
                UserCenterUtils.cropImage(this, UIUtils.dpToPx(64), 1f, 1f).imageInfo
            }
        }

    }

    /**
     * The constructor parameters are not properties; they are copied into the interface fields
     * below. The formatted texts default to CountFormatter output for the two counts unless the
     * caller supplies them.
     */
    class StatItem(title: String?, // 标题 曝光量，阅读量，获赞与收藏，潜在商机
                   count: Int, // 数量
                   changeCount: Int, // 变化数量
                   countText: String? = CountFormatter.formatCount(count), // 转化后的数量
                   changeCountText: String? = CountFormatter.formatDelta(changeCount, false) // 转化后的变化数量
    ) : VideoItem.VideoTag {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatItem) return false
            return color == other.color &&
                    count2 == other.count2 &&
                    count == other.count &&
                    name == other.name &&
                    slug == other.slug

        }

        override fun hashCode(): Int {
            var result = color.hashCode()
            result = 31 * result + count2.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (slug?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "UIData(mTitle=$color, mCount=$count2, mChangeCount=$count, mCountText=$name, mChangeCountText=$slug)"

        /**
         * The interface fields are reused: color holds the title, count holds the change count,
         * name holds the count text and slug holds the change text.
         */
        override val color: String? = title

        /**
         * Keeps the raw count, since the inherited count field carries the change count.
         */
        val count2: Int = count

        override val count: Int = changeCount

        override val name: String? = countText

        override val slug: String? = changeCountText

    }

    class WorkItem(private val source: ArticleType?) : VideoItem.Chapter {

        val id: String? = source?.articleType

        override val name: String? = source?.name

        override val startTime: String? = source?.iconUrl

        override val endTime: String? = "homed://page_my_works?article_type=$id"

        /**
         * The unread count is captured once here, so a later play() does not change this value.
         */
        override val index: Int = source?.unread ?: 0

        /**
         * Clears unread on the shared ArticleType, so a WorkItem built later from the same source
         * reports 0.
         */
        override fun play() {
            source?.unread = 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkItem) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (index != other.index) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (startTime?.hashCode() ?: 0)
            result = 31 * result + (endTime?.hashCode() ?: 0)
            result = 31 * result + index
            return result
        }

    }

}
