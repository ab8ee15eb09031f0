// Stand-in for the chat SDK's ModifyMyInfoEntry (cn.wildfirechat.model): one change to one's own profile.
package cn.wildfirechat.model;

public class ModifyMyInfoEntry {
    public ModifyMyInfoType type;
    public String value;

    public ModifyMyInfoEntry(ModifyMyInfoType type, String value) {
        this.type = type;
        this.value = value;
    }
}
