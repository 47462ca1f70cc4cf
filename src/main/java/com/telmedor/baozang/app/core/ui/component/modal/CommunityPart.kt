/*
 * Lists three parts of a community location, in order from province to city to community name.
 */
package com.telmedor.baozang.app.core.ui.component.modal

enum class CommunityPart {
    PROVINCE, CITY, COMMUNITY_NAME;
}
