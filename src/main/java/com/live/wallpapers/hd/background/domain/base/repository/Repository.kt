package com.live.wallpapers.hd.background.domain.base.repository

/**
 * Takes items of type I and gives back what it holds as O.
 */
interface Repository<I, O> {
    /**
     * What addData takes and what getData gives need not share a type.
     */
    fun addData(input: I)
    fun getData(): O
}
