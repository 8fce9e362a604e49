// Stand-in for the webview plugin's pigeon enums (not served by any registry): the codec's set 6. Each travels by its
// raw value; no Android code reads their constants.
package session

data class SessionStatus(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = SessionStatus(raw) }
}

data class AccountType(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = AccountType(raw) }
}

data class RoleKind(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = RoleKind(raw) }
}

data class ErrorCode(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = ErrorCode(raw) }
}

data class ScopeKind(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = ScopeKind(raw) }
}

data class LevelKind(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = LevelKind(raw) }
}
