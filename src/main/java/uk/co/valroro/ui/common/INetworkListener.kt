package uk.co.valroro.ui.common

/** A screen whose content comes from the network (marker). */
interface INetworkListener
