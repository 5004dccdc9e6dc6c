package com.lorsara.moviemaker.common.user.quest;

/**
 * Declares a quest-package type with no fields or methods.
 */
public class QuestList {
}
