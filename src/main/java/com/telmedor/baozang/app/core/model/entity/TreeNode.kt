package com.telmedor.baozang.app.core.model.entity

/**
 * 省、市、社区三级树的节点
 */
sealed class TreeNode
