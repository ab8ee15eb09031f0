// Stand-in for the chat SDK's ModifyMyInfoType (cn.wildfirechat.model): which field of one's own profile changes.
package cn.wildfirechat.model;

public enum ModifyMyInfoType {
    Modify_DisplayName,
    Modify_Portrait,
    Modify_Gender,
    Modify_Mobile,
    Modify_Extra
}
