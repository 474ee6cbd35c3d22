// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package workmodel

class WorkEntry
