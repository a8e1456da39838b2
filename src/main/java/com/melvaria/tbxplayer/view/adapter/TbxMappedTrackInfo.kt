/*
 * Pairs a dialog tag and label with the track's renderer, group and track indices.
 */
package com.melvaria.tbxplayer.view.adapter

class TbxMappedTrackInfo(override val tag: Long, override val label: String, val trackIndex: Int, val groupIndex: Int, val rendererIndex: Int) : ITbxDialogLangSelectorAdapter.TbxTrackInfo(tag, label)
