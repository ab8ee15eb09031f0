package cn.brimetec.chat.kit.contact.model;

/**
 * What a header row of the contact list shows.
 */
public abstract class HeaderValue {
}
