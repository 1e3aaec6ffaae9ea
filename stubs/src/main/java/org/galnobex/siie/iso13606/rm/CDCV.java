/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Valor codificado: código, terminología y texto a mostrar.
 */
public class CDCV extends ANY {

	private String code;
	private String codeSystemName;
	private String codeSystemVersion;
	private ST displayName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeSystemName() {
		return codeSystemName;
	}

	public void setCodeSystemName(String codeSystemName) {
		this.codeSystemName = codeSystemName;
	}

	public String getCodeSystemVersion() {
		return codeSystemVersion;
	}

	public void setCodeSystemVersion(String codeSystemVersion) {
		this.codeSystemVersion = codeSystemVersion;
	}

	public ST getDisplayName() {
		return displayName;
	}

	public void setDisplayName(ST displayName) {
		this.displayName = displayName;
	}
}
