/*
 * Empty marker type; CampaignDetail keeps a nullable list of its implementations.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

interface CampaignDetailListItem
