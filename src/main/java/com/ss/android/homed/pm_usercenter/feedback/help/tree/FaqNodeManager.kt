/*
 * Turns an FAQ tree of top-level entries with children into the flat row list that a list reads by
 * position, and remembers which top-level entries are expanded across rebuilds. updateNodes stores
 * new data, and buildUiNodes regenerates every row from it. onNodeExpanded changes the expansion
 * flags and then rebuilds. Expansion is kept in mUIChangeTraceMap rather than in the nodes, so it
 * survives a data refresh.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.tree

import com.ss.android.homed.pm_usercenter.feedback.bean.FAQNodeList
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.ChildDividerNode
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.ParentDividerNode
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIBaseNode
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNode
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNodeList
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFlag

class FaqNodeManager {

    private var faqNodeList: FAQNodeList? = null

    private var uiNodes: ArrayList<UIBaseNode>? = null

    /**
     * Keyed by top-level index, so a flag follows the position and not the entry if new data
     * reorders the list.
     */
    private var mUIChangeTraceMap: HashMap<Int, UIFlag> = HashMap()

    fun updateNodes(nodes: FAQNodeList?): Boolean {
        // Null or empty data is rejected and the current rows are kept; the false result tells the
        // caller not to notify.
        if (nodes == null || nodes.isEmpty()) {
            return false
        }
        this.faqNodeList = nodes
        buildUiNodes()
        return true
    }

    private fun buildUiNodes() {
        val nodes = ArrayList<UIBaseNode>()
        faqNodeList?.takeIf { !it.isEmpty() }?.forEachIndexed { index, node ->
            var trace = mUIChangeTraceMap[index]
            if (trace == null) {
                trace = UIFlag()
                mUIChangeTraceMap[index] = trace
            }
            var uiNode = UIFAQNode()
            uiNode.position = index
            // Top-level rows use level -1, while child rows take their parent's index as level.
            uiNode.level = -1
            uiNode.title = node.name
            uiNode.key = node.value
            uiNode.isExpanded = trace.getFlag()
            nodes.add(uiNode)
            // Every top-level row is followed by a divider, whether it is expanded or not.
            nodes.add(ParentDividerNode())

            var uiChildNodes = UIFAQNodeList()
            // Children are always collected into the parent's children list, but they become rows
            // only when the parent is expanded.
            node.children?.takeIf { !it.isEmpty() }?.forEachIndexed { cIndex, cNode ->
                var cUINode = UIFAQNode()
                cUINode.position = cIndex
                cUINode.level = index
                cUINode.parent = uiNode
                cUINode.title = cNode.name
                cUINode.key = cNode.value
                cUINode.isExpanded = uiNode.isExpanded
                uiChildNodes.add(cUINode)
                if (cUINode.isExpanded) {
                    // Example: an expanded entry with three children yields parent, parent
                    // divider, child0, child divider, child1, child divider, child2, parent
                    // divider.
                    if (cIndex != 0) {
                        nodes.add(ChildDividerNode())
                    }
                    nodes.add(cUINode)
                    if (cIndex == node.children!!.size - 1) {
                        nodes.add(ParentDividerNode())
                    }
                }
            }
            // An entry with no children gets null here rather than an empty list.
            uiNode.children = if (uiChildNodes.isNotEmpty()) uiChildNodes else null
        }
        uiNodes = nodes
    }

    fun getUiNode(position: Int): UIBaseNode? {
        // position must lie in 0 until getUiNodeCount(); null is returned before any successful
        // update.
        return uiNodes?.get(position)
    }

    fun getNodeType(position: Int): Int {
        // Returns -1 when no rows have been built yet.
        return uiNodes?.get(position)?.getViewType() ?: -1
    }

    fun getUiNodeCount(): Int {
        return uiNodes?.size ?: 0
    }

    fun onNodeExpanded(uiParentNode: UIFAQNode) {
        val traceFlag = mUIChangeTraceMap[uiParentNode.position]
        // A parent that has no flag yet counts as collapsed.
        val traceBackValue = traceFlag?.getFlag() ?: false
        // 先全部收起，原先未展开的节点再展开
        mUIChangeTraceMap.values.forEach {
            it.setFlag(false)
        }
        // Tapping an open entry leaves everything collapsed, and tapping a closed one opens only
        // it. For example, with entry 2 open, tapping entry 0 clears flag 2 and sets flag 0.
        if (!traceBackValue) {
            if (mUIChangeTraceMap[uiParentNode.position] != null) {
                mUIChangeTraceMap[uiParentNode.position]?.setFlag(true)
            } else {
                mUIChangeTraceMap[uiParentNode.position] = UIFlag().apply { setFlag(true) }
            }
        }
        buildUiNodes()
    }
}
