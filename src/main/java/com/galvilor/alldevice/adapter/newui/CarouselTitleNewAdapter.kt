/*
 * Declares an empty CarouselTitleNewAdapter class with no members.
 */
package com.galvilor.alldevice.adapter.newui

class CarouselTitleNewAdapter
