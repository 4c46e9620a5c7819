/*
 * Holds one report-and-form row as serializable fields: case, report and form IDs, report number
 * and model, form code and name, creator details and dates. setTanggalLp and setTanggalDibuat
 * split their value at T and pass the date part to Func.dateYMDToDMMMY. They store the result in
 * FormattedTglLp and FormattedTanggalDibuat. Every other setter stores its argument unchanged.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

import java.io.Serializable;

public class LPMasukSatkerDirektorat implements Serializable {

	/**
	 * The int IDs start at -1 until they are set, and the strings start empty.
	 */
	private int CaseId = -1;
	private int LpId = -1;
	private String ModelLp = "";
	private String NoLp = "";
	private String TanggalLp = "";
	private String Nama_Forms = "";
	private int List_Berkas_Id = -1;
	private int Id_Key = -1;
	private int Forms_Id = -1;
	private String FormCode = "";
	private String DibuatOlehNRP = "";
	private String DibuatOlehNama = "";
	private String Jabatan = "";
	private String TanggalDibuat = "";
	private String NamaPersonel = "";
	/**
	 * Stored as given, with no formatted copy, unlike TanggalLp and TanggalDibuat.
	 */
	private String CreatedDate = "";
	private String FormattedTglLp = "";
	private String FormattedTanggalDibuat = "";

	public int getCaseId() {
		return CaseId;
	}

	public void setCaseId(int CaseId) {
		this.CaseId = CaseId;
	}

	public int getLpId() {
		return LpId;
	}

	public void setLpId(int LpId) {
		this.LpId = LpId;
	}

	public String getModelLp() {
		return ModelLp;
	}

	public void setModelLp(String ModelLp) {
		this.ModelLp = ModelLp;
	}

	public String getNoLp() {
		return NoLp;
	}

	public void setNoLp(String NoLp) {
		this.NoLp = NoLp;
	}

	public String getTanggalLp() {
		return TanggalLp;
	}

	public void setTanggalLp(String TanggalLp) {
		// For a date, a T and a time, the first part is formatted. With no T, or with null,
		// FormattedTglLp keeps its previous value, while the raw field is still overwritten.
		if(TanggalLp != null) {
			String[] splittedTgl = TanggalLp.split("T");
			if(splittedTgl.length > 1) {
				FormattedTglLp = Func.dateYMDToDMMMY(splittedTgl[0]);
			}
		}
		this.TanggalLp = TanggalLp;
	}

	public String getNama_Forms() {
		return Nama_Forms;
	}

	public void setNama_Forms(String Nama_Forms) {
		this.Nama_Forms = Nama_Forms;
	}

	public int getList_Berkas_Id() {
		return List_Berkas_Id;
	}

	public void setList_Berkas_Id(int List_Berkas_Id) {
		this.List_Berkas_Id = List_Berkas_Id;
	}

	public int getId_Key() {
		return Id_Key;
	}

	public void setId_Key(int Id_Key) {
		this.Id_Key = Id_Key;
	}

	public int getForms_Id() {
		return Forms_Id;
	}

	public void setForms_Id(int Forms_Id) {
		this.Forms_Id = Forms_Id;
	}

	public String getFormCode() {
		return FormCode;
	}

	public void setFormCode(String FormCode) {
		this.FormCode = FormCode;
	}

	public String getDibuatOlehNRP() {
		return DibuatOlehNRP;
	}

	public void setDibuatOlehNRP(String DibuatOlehNRP) {
		this.DibuatOlehNRP = DibuatOlehNRP;
	}

	public String getJabatan() {
		return Jabatan;
	}

	public void setJabatan(String Jabatan) {
		this.Jabatan = Jabatan;
	}

	public String getTanggalDibuat() {
		return TanggalDibuat;
	}

	public void setTanggalDibuat(String tanggalDibuat) {
		// Uses the same split as setTanggalLp but feeds FormattedTanggalDibuat. A value with no T
		// leaves that field as it was.
		if(tanggalDibuat != null) {
			String[] splited = tanggalDibuat.split("T");
			if(splited.length > 1) {
				FormattedTanggalDibuat = Func.dateYMDToDMMMY(splited[0]);
			}
		}
		this.TanggalDibuat = tanggalDibuat;
	}

	public String getNamaPersonel() {
		return NamaPersonel;
	}

	public void setNamaPersonel(String NamaPersonel) {
		this.NamaPersonel = NamaPersonel;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getFormattedTglLp() {
		return FormattedTglLp;
	}

	/**
	 * Replaces the derived value directly. Calling setTanggalLp afterwards with a T in its value
	 * overwrites it again.
	 */
	public void setFormattedTglLp(String formattedTglLp) {
		this.FormattedTglLp = formattedTglLp;
	}

	public String getFormattedTanggalDibuat() {
		return FormattedTanggalDibuat;
	}

	/**
	 * Follows the same override rule, for the value derived by setTanggalDibuat.
	 */
	public void setFormattedTanggalDibuat(String formattedTanggalDibuat) {
		this.FormattedTanggalDibuat = formattedTanggalDibuat;
	}

	public String getDibuatOlehNama(){ return DibuatOlehNama;}

	public void setDibuatOlehNama( String dibuatOlehNama){ this.DibuatOlehNama = dibuatOlehNama;}
}
