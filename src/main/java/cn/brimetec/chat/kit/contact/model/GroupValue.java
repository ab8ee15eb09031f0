package cn.brimetec.chat.kit.contact.model;

/**
 * The header row that leads to the user's groups.
 */
public class GroupValue extends HeaderValue {
}
