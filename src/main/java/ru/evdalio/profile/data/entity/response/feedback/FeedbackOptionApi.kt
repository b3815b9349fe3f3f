/*
 * An empty class, the entry type of the getFeedbackOptions list.
 */
package ru.evdalio.profile.data.entity.response.feedback

class FeedbackOptionApi
