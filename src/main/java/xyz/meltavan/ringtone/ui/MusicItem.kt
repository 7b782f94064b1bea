package xyz.meltavan.ringtone.ui

/**
 * An entry of the picker's list.
 */
abstract class MusicItem(val title: String)
